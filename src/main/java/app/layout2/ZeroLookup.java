package app.layout2;

import app.util.DefaultingMap;

/**
 * A lookup that maps every key to 0.
 */
class ZeroLookup extends DefaultingMap
{
	/**
	 * tag only lets other classes create one; callers pass null.
	 */
	ZeroLookup(Object tag)
	{
	}

	public Object get(Object key)
	{
		// Ignores key, so null and unknown keys also give 0.
		return Integer.valueOf(0);
	}
}
