package app.layout2;

/**
 * The owner a DescriptorMap is created for; the map itself holds the descriptor.
 */
class DescriptorOwner
{
}
