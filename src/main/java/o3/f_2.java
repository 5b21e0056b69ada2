package o3;

/** The same helper as {@link Intrinsics}, under the other name that the sources call. */
public class f_2 extends Intrinsics {
}
