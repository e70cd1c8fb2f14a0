// Stand-in for Mozilla's Facts registry (component telemetry). The processors are kept; the
// stand-in components emit no facts.
package mozilla.components.support.base.facts

import mozilla.components.support.base.facts.processor.LogFactProcessor

object Facts {
    private val processors = mutableListOf<LogFactProcessor>()

    fun registerProcessor(processor: LogFactProcessor): Facts {
        synchronized(processors) { processors.add(processor) }
        return this
    }
}
