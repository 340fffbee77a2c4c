/*
 * Static map from dialog class name to the first BaseDialog registered for it, which
 * DialogInitRunnable uses to reuse one built Dialog per class.
 */
package com.velritec.fgsdk.ui.dialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DialogRegistry {
	private static Map<String, BaseDialog> dialogs;

	public static void register(String clazz, BaseDialog dialog) {
		if (dialogs == null) {
			dialogs = new HashMap<String, BaseDialog>();
		}
		// First registration wins; a later one for the same name is ignored.
		if (!dialogs.containsKey(clazz)) {
			dialogs.put(clazz, dialog);
		}
	}

	public static BaseDialog find(String clazz) {
		return dialogs == null ? null : dialogs.get(clazz);
	}

	public static void clearAll() {
		if (dialogs != null) {
			Iterator<Map.Entry<String, BaseDialog>> iterator = dialogs.entrySet()
					.iterator();
			while (iterator.hasNext()) {
				BaseDialog dialog = iterator.next().getValue();
				dialog.dismiss();
			}
			dialogs.clear();
		}
	}
}
