package app.grocery2;

public final class RecipeFlowContinuation extends o3.c_2 {
    public final p0.w_2 flow;
    public Object result;
    public int label;

    public RecipeFlowContinuation(p0.w_2 flow, m3.d_2 completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object j(Object value) {
        result = value;
        // Sign bit tells the callee this is a resumption, not a fresh call.
        label |= 0x80000000;
        // Re-enters with a null first argument, passing this continuation as the second.
        return this.flow.b(null, this);
    }
}
