package standin
object AccountRoutes { val routes: Map<String, Handler> = emptyMap() }
