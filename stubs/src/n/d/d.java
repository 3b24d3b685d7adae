package n.d;

/** Stand-in for the redux library's StateType: marker of a store's state and its slices. */
public interface d {
}
