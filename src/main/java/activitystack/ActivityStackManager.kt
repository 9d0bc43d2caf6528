package activitystack

/** Names the activity-stack log lines. */
object ActivityStackManager
