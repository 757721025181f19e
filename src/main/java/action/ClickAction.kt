package action

/** An action run by a shared click listener. */
fun interface ClickAction {
    operator fun invoke()
}
