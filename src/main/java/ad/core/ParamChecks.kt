package ad.core

/** Null checks of parameters, given as (name, name, value) triples: a null value throws. */
object ParamChecks {
    @JvmStatic
    fun checkParams(vararg args: Any?) {
        args.toList().chunked(3).forEach { if (it.size == 3 && it[2] == null) throw NullPointerException("${it[0]}${it[1]}") }
    }
}
