package components

/** The registration of one component. */
class ComponentInfo
