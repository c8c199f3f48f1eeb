package requests;

/**
 * One request that a ToastUtil request manager can queue under an identifier (requestWith).
 */
public interface RequestItem {
}
