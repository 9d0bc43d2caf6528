/*
 * Two singleton menu levels, main and secondary; a when over them needs no else.
 */
package app.viewstate

sealed class BottomLevel {
    object MainLevel : BottomLevel()
    object SecondaryLevel : BottomLevel()
}
