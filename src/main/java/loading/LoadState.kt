package loading

/** How a load ended, handed to the callbacks that wait for it. */
enum class LoadState {
    SUCCESS,
    FAILED;

    fun isSuccessful(): Boolean = this == SUCCESS
}
