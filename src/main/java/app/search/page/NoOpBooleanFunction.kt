/*
 * Does nothing with the Boolean it receives and returns Unit.
 */
package app.search.page

private object NoOpBooleanFunction : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) = Unit
}
