package app.permission;

/**
 * Kept by WebActivity beside its PermissionHelper, which does the storage permission requests.
 */
public class RequestHelper {
}
