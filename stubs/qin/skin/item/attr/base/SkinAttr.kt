// Stand-in for the maker's qin skin library (no registry serves it): the base of what a skin sets
// on a view, which a view's tag may hold so that it can be dropped again.
package qin.skin.item.attr.base

abstract class SkinAttr
