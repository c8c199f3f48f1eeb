package requests;

/**
 * A single request handed to ToastUtil.requestSingle, which queues it as a one-element list.
 */
public interface SingleRequest {
}
