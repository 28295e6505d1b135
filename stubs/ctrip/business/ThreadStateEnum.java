// Host stand-in: the states that a running exchange can be set to by its token.
package ctrip.business;

public enum ThreadStateEnum {
    running, cancel
}
