package components

/** Makes a component's instance, under the name some callers use. */
typealias InstanceFactory = component.InstanceFactory
