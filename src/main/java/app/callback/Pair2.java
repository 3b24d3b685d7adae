package app.callback;

/**
 * One query parameter: a name and its string value.
 */
public class Pair2 {
  private final String name;
  private final String value;

  public Pair2(String name, String value) {
    this.name = name == null ? "" : name;
    this.value = value == null ? "" : value;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }
}
