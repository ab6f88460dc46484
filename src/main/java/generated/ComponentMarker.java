package generated;

/**
 * Marks a component class: Hilt's GeneratedComponent under the name that the components use.
 */
public interface ComponentMarker extends dagger.hilt.internal.GeneratedComponent {
}
