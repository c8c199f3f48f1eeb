package requests;

/**
 * What a ToastUtil request manager returns for the requests it queued.
 */
public interface RequestHandle {
}
