package app.layout2;

import app.graph.Lookup;

/**
 * Holds one Descriptor and hands it out for every key.
 */
class DescriptorOwner
{
	private final Descriptor descriptor;

	DescriptorOwner(Descriptor descriptor)
	{
		this.descriptor = descriptor;
	}

	Lookup getDescriptors()
	{
		return new DescriptorMap(this, descriptor);
	}
}
