/*
 * Integer ids passed to setVariable; the bindings here test only viewModel.
 */
package app.databinding2;

/**
 * Binding-variable ids, the same ones AppDataBinderMapper names.
 */
public class BR {
    public static final int _all = 0;

    public static final int itemClick = 1;

    public static final int viewModel = 2;
}
