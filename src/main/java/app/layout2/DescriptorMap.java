package app.layout2;

import app.util.DefaultingMap;

class DescriptorMap extends DefaultingMap
{
	private final Descriptor val$descriptor;
	private final DescriptorOwner this$0;

	DescriptorMap(DescriptorOwner outer, Descriptor descriptor)
	{
		this.this$0 = outer;
		this.val$descriptor = descriptor;
	}

	/**
	 * Every key, including unknown ones, maps to the same descriptor.
	 */
	public Object get(Object key)
	{
		return this.val$descriptor;
	}
}
