package runtime;

/** Kotlin's runtime helpers under the name that RecipeForm calls them by. */
public class KotlinRuntime extends app.runtime.Intrinsics {
}
