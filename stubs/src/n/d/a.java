package n.d;

/** Stand-in for the redux library's Action (ReKotlin-style store, not served by any registry): anything dispatched to a store. */
public interface a {
}
