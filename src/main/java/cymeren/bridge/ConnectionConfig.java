package cymeren.bridge;

/**
 * Has no members; CymeRenServerTransport takes it as a constructor parameter.
 */
public interface ConnectionConfig {

}
