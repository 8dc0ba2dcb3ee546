/*
 * Gives each thread its own value, built lazily by the stored supplier.
 */
package app.threadlocal;

import java.util.function.Supplier;

public final class SupplierThreadLocal extends ThreadLocal {
    public final Supplier supplier;

    public SupplierThreadLocal(Supplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object initialValue() {
        return this.supplier.get();
    }
}
