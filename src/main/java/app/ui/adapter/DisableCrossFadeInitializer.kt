package app.ui.adapter

object DisableCrossFadeInitializer : (p.h_2.a_2) -> Unit {
    override fun invoke(builder: p.h_2.a_2) {
        // This sets the same flag that RoleCardAdapter sets by hand for locked covers, so both
        // cover paths build requests alike.
        builder.r = false
    }
}
