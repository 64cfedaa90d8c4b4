/*
 * Kind of change a MeetEvent reports; parceled by constant name.
 */
package app.meet.event;

public enum OperationType {
    UPDATE,
    DELETE,
    ;
}
