// Stand-in for Mozilla's LogFactProcessor (logs facts; the stand-ins emit none).
package mozilla.components.support.base.facts.processor

class LogFactProcessor
