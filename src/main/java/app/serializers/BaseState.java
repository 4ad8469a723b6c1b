package app.serializers;

/** Common base of the FirstState, SecondState and ThirdState markers. */
public abstract class BaseState {
}
