/*
 * A marker interface with no methods; VolumeObserver casts its sink to VolumeDispatcher.
 */
package app.volume;

public interface VolumeSink {
}
