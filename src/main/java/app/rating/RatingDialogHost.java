package app.rating;

/**
 * Marker interface implemented by the rating dialog fragment.
 */
public interface RatingDialogHost {
}
