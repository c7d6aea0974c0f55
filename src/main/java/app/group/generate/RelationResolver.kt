package app.group.generate

/**
 * Answers whether two roles of the form already have a relation, in either order.
 */
class RelationResolver(val form: GenerateGroupForm) {
    fun hasRelation(id1: Int, id2: Int): Boolean = form.relations.any {
        it.left.id == id1 && it.right.id == id2 || it.left.id == id2 && it.right.id == id1
    }
}
