/*
 * Declares no members of its own; it is a final subclass that only has what ErrorCodes provides.
 */
package unnamed;

public final class ServiceStub extends ErrorCodes {

}
