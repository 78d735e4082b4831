package app.graph;

/**
 * A part of a view's containment tree: the Root at the top, or a Node inside it or inside
 * another node.
 */
interface Element
{
}
