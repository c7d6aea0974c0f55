package standin
object MoreRoutes { val routes: Map<String, Handler> = emptyMap() }
