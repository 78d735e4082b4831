/*
 * A DefaultingMap whose get ignores the key and answers every lookup with the single descriptor
 * given at construction.
 */
package app.layout2;

import app.util.DefaultingMap;

class DescriptorMap extends DefaultingMap
{
	private final Descriptor descriptor;
	private final DescriptorOwner owner;

	DescriptorMap(DescriptorOwner owner, Descriptor descriptor)
	{
		this.owner = owner;
		this.descriptor = descriptor;
	}

	public Object get(Object key)
	{
		return this.descriptor;
	}
}
