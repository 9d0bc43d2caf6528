/*
 * Three singleton animation states; a when over them needs no else.
 */
package app.viewstate

sealed class AnimationType {
    object Running : AnimationType()
    object Idle : AnimationType()
    object Reversed : AnimationType()
}
