/*
 * Declares an empty public class whose only content is one annotation.
 */
package app.marker;

@kotlin.u751f
public class MarkerAnnotated {
}
