package fortuna.core.jalvedor.model.copy;

/**
 * Source from which a jalvedor is copied.
 */
public enum CopyJalvedorType {
    JALVEDOR,
    JALVEDOR_VIEW,
    JALVEDOR_TEMPLATE
}
