package view

/**
 * A panel that the report list's click dispatcher (kind 2) takes as its target; the case only
 * checks the target's type, so the panel carries no members.
 */
class ViewPanel
