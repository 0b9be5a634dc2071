/*
 * Sets up a second database connection and the MyBatis wiring for the mapper interfaces in
 * com.gallavia.ums.dao. Connection settings bind from the spring.ums.datasource properties. The
 * session factory loads every *-SQL.xml under mybatis/mapper-ora with a hand-built MyBatis
 * configuration, and the template wraps that factory. Beans are matched by name through @Qualifier
 * and the MapperScan factory ref, so renaming a bean means updating those references too.
 */
package com.gallavia.common.config;

import javax.sql.DataSource;

import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.SqlSessionTemplate;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Database 설정
 */
@Configuration
@MapperScan(
        basePackages = "com.gallavia.ums.dao",
        sqlSessionFactoryRef = "umsSqlSessionFactory"
)
public class UmsDataSourceConfig {

    /**
     * The properties under the prefix, such as url, username and password, are bound onto the
     * built DataSource, so none are hard-coded here.
     */
    @Bean(name = "umsDataSource")
    @ConfigurationProperties(prefix = "spring.ums.datasource")
    public DataSource umsDataSource() {
        return DataSourceBuilder.create().build();
    }

    /**
     * Mappers under com.gallavia.ums.dao use this factory through the MapperScan
     * sqlSessionFactoryRef, so the bean name must match.
     */
    @Bean(name = "umsSqlSessionFactory")
    public SqlSessionFactory umsSqlSessionFactory(@Qualifier("umsDataSource") DataSource umsDataSource,
                                                   ApplicationContext applicationContext) throws Exception {
        SqlSessionFactoryBean sqlSessionFactoryBean = new SqlSessionFactoryBean();
        sqlSessionFactoryBean.setDataSource(umsDataSource);
        sqlSessionFactoryBean.setTypeAliasesPackage("com.gallavia.ums.vo");
        // The pattern matches any file ending in -SQL.xml at any depth under mybatis/mapper-ora on
        // the classpath.
        sqlSessionFactoryBean.setMapperLocations(
                applicationContext.getResources("classpath:mybatis/mapper-ora/**/*-SQL.xml"));
        org.apache.ibatis.session.Configuration myBatisConfig = new org.apache.ibatis.session.Configuration();
        // Turns on MyBatis second-level caching; a mapper namespace uses it only if its XML
        // declares a cache.
        myBatisConfig.setCacheEnabled(true);
        myBatisConfig.setLazyLoadingEnabled(false);
        myBatisConfig.setMultipleResultSetsEnabled(true);
        myBatisConfig.setUseColumnLabel(true);
        myBatisConfig.setUseGeneratedKeys(false);
        myBatisConfig.setDefaultExecutorType(ExecutorType.SIMPLE);
        // MyBatis counts this in seconds, so a statement may run up to 25000 seconds, about 6.9
        // hours, before timing out.
        myBatisConfig.setDefaultStatementTimeout(25000);
        // Null columns still trigger the setter or map put, so Map results keep the key with a
        // null value instead of dropping it.
        myBatisConfig.setCallSettersOnNulls(true);
        // For example, column USER_ID fills property userId.
        myBatisConfig.setMapUnderscoreToCamelCase(true); // 테이블 필드 자동 변경(카멜케이스로 변경)
        sqlSessionFactoryBean.setConfiguration(myBatisConfig);

        return sqlSessionFactoryBean.getObject();
    }

    // SqlSessionTemplate 생성 시 해당 DataSource와 연결된 SqlSessionFactory를 명시적으로 연결
    @Bean(name = "umsSessionTemplate")
    public SqlSessionTemplate umsSqlSessionTemplate(
            @Qualifier("umsSqlSessionFactory") SqlSessionFactory umsSqlSessionFactory) {
        // The template is thread-safe and joins Spring-managed transactions; inject it by the name
        // umsSessionTemplate, not by the method name.
        return new SqlSessionTemplate(umsSqlSessionFactory);
    }

}
