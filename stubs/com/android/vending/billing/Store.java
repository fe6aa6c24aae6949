// Stand-in for the app store's in-app billing: there is no store here, so every purchase answers
// unpaid; only a test's own call to answerPaid makes it answer paid.
package com.android.vending.billing;

import java.util.List;

public class Store {
	private static boolean paid;
	private final List<String> products;
	private final List<Runnable> onSuccess;

	public static void answerPaid(boolean value) {
		paid = value;
	}

	/** onSuccess.get(i) runs when products.get(i) is paid for. */
	public Store(List<String> products, List<Runnable> onSuccess) {
		this.products = products;
		this.onSuccess = onSuccess;
	}

	/** Asks the store for a product; true when it was paid for. */
	public boolean purchase(String product) {
		if (!paid) return false;
		int i = products.indexOf(product);
		if (i >= 0 && i < onSuccess.size()) onSuccess.get(i).run();
		return true;
	}
}
