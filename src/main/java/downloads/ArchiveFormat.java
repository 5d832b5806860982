/*
 * The two archive kinds, each holding its file extension with leading dot; toString returns that
 * extension.
 */
package downloads;

public enum ArchiveFormat {
  JSON(".json"),
  ZIP(".zip");

  public final String extension;

  ArchiveFormat(String extension) {
    this.extension = extension;
  }

  @Override public String toString() {
    return extension;
  }
}
