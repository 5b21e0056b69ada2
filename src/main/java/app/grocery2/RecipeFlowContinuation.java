package app.grocery2;

public final class RecipeFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final kotlinx.coroutines.flow.FlowCollector flow;
    public Object result;
    public int label;

    public RecipeFlowContinuation(kotlinx.coroutines.flow.FlowCollector flow, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // Sign bit tells the callee this is a resumption, not a fresh call.
        label |= 0x80000000;
        // Re-enters with a null first argument, passing this continuation as the second.
        return this.flow.emit(null, this);
    }
}
