/*
 * Runs a layout through a Config whose value serves as the property key, optionally with a given
 * ports lookup installed under it.
 */
package layout.ports;

import app.graph.Lookup;
import app.layout.Config;

public class PortFixedLayoutStage implements LayoutStage {

	Config layoutCore = new Config();

	private boolean portsFixed;

	public Object getKey() {
		return layoutCore.getValue();
	}

	public void setKey(Object key) {
		layoutCore.setValue(key);
	}

	public boolean isPortsFixed() {
		return portsFixed;
	}

	public void setPortsFixed(boolean portsFixed) {
		this.portsFixed = portsFixed;
	}

	/**
	 * With portsFixed set, ports replaces the key's property and mode 2 is set for the run.
	 * Afterwards the property is removed and the earlier one is put back if there was one.
	 * Otherwise mode 0 is used and the property is left as it was.
	 */
	public void layoutWithFixedPorts(Context context, Lookup constraints, Lookup ports) {
		Object key = getKey();
		Lookup orig = context.getProperty(key);
		if (portsFixed) {
			context.setProperty(key, ports);
			layoutCore.setValue(key);
			layoutCore.setMode((byte) 2);

			if (Context.debug) {
				layoutCore.setMode((byte) 0);
			}
		} else {
			layoutCore.setMode((byte) 0);
		}

		layoutCore.doLayout(context);

		if (portsFixed) {
			context.removeProperty(key);
			if (orig != null) {
				context.setProperty(key, orig);
			}
		}
	}

	public Config getLayoutCore() {
		return layoutCore;
	}

	public void setLayoutCore(Config layoutCore) {
		this.layoutCore = layoutCore;
	}
}
