package common.me.zjy.base.eventbus;

/**
 * An EventBus message: a type code and an optional payload.
 */
public class EventBean {
    private int type;
    private Object object;

    public int getType() {
        return type;
    }

    public EventBean setType(int type) {
        this.type = type;
        return this;
    }

    public Object getObject() {
        return object;
    }

    public EventBean setObject(Object object) {
        this.object = object;
        return this;
    }
}
