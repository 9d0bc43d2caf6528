package outcome

/** The result a mapping step hands back (RoutedCallback returns its bound target as one). */
interface Outcome
