package app.grocery2;

public final class RecipeFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final kotlinx.coroutines.flow.FlowCollector collector;
    public Object result;
    public int label;

    public RecipeFlowContinuation(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // Sign bit tells the callee this is a resumption, not a fresh call.
        label |= 0x80000000;
        // Re-enters with a null first argument, passing this continuation as the second.
        return this.collector.emit(null, this);
    }
}
