package app.layout2;

/**
 * A layout descriptor handed out for graph elements by a DescriptorMap.
 */
class Descriptor
{
}
